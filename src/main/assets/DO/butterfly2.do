# butterflies fluttering about a plant
texture = Particles/butterfly2.png
count = 3
burst = 3
rate = 1
loop = 1
life = 3000
speed = 0.8
direction = 90
spread = 360
area = 1.5 1.5
size = 0.7 0.7
color_start = 1 1 1 1
color_end = 1 1 1 0.6
local = 1
