# a few birds flying right with the obstacle
texture = Particles/bird_flipped.png
count = 3
burst = 3
rate = 0
loop = 1
life = 60000
speed = 0.3
direction = 90
spread = 360
area = 2 1
size = 1.5 1.5
color_start = 1 1 1 1
color_end = 1 1 1 1
local = 1
