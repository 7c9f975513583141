# leaves blowing past
texture = Particles/leaf.png
count = 12
burst = 6
rate = 4
loop = 1
life = 3000
speed = 1.5
direction = 200
spread = 60
area = 4 2
size = 0.8 0.8
color_start = 1 1 1 1
color_end = 1 1 1 0
gravity = 0.3
local = 1
