# coin taken: a quick yellow burst
# lengths, speeds and gravity are multiplied by the global scale
texture = Particles/coin_spark.png
count = 14
burst = 14
loop = 0
life = 400
speed = 7
direction = 90
spread = 360
size = 0.8 0.2
color_start = 1 0.9 0.2 1
color_end = 1 0.8 0 0
additive = 1
gravity = 4
