# a band of blowing sand
texture = Particles/sand.png
count = 40
burst = 20
rate = 20
loop = 1
life = 1500
speed = 6
direction = 180
spread = 20
area = 6 3
size = 0.6 1.2
color_start = 0.9 0.75 0.45 0.8
color_end = 0.9 0.75 0.45 0
local = 1
