# power-up waiting: a soft glow rising around it
texture = Particles/powerup_glow.png
count = 12
rate = 10
loop = 1
life = 1000
speed = 1
direction = 90
spread = 60
area = 1 1
size = 0.8 0.2
color_start = 0.5 0.9 1 0.8
color_end = 0.5 0.9 1 0
additive = 1
local = 1
