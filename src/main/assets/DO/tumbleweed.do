# a tumbleweed rolling along the ground
texture = Particles/tumbleweed.png
count = 1
burst = 1
rate = 0
loop = 1
life = 60000
speed = 0
area = 0 0
size = 2.5 2.5
color_start = 1 1 1 1
color_end = 1 1 1 1
local = 1
