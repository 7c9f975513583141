# twigs falling slowly
texture = Particles/twigs2.png
count = 6
burst = 2
rate = 1.5
loop = 1
life = 3000
speed = 0.3
direction = 270
spread = 60
area = 2 0.5
size = 0.8 0.8
color_start = 1 1 1 1
color_end = 1 1 1 0
gravity = 0.5
local = 1
