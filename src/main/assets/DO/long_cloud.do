# a long cloud drifting by
texture = Particles/cloud.png
count = 8
burst = 8
rate = 2
loop = 1
life = 4000
speed = 0.2
direction = 180
spread = 40
area = 8 1
size = 5 6
color_start = 1 1 1 0.9
color_end = 1 1 1 0
local = 1
