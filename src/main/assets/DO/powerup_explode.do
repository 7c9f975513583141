# power-up taken: a cyan burst
texture = Particles/powerup_spark.png
count = 24
burst = 24
loop = 0
life = 600
speed = 8
direction = 90
spread = 360
size = 1.0 0.3
color_start = 0.4 1 1 1
color_end = 0.2 0.6 1 0
additive = 1
