# sliding: grey smoke behind the feet
texture = Particles/smoke.png
count = 30
rate = 25
loop = 1
life = 600
speed = 2
direction = 110
spread = 60
area = 0.3 0.1
size = 1.0 2.5
color_start = 0.7 0.7 0.7 0.7
color_end = 0.5 0.5 0.5 0
gravity = -1
