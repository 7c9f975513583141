# the mummy falls apart: a grey one-shot puff
texture = Particles/puff.png
count = 12
burst = 12
loop = 0
life = 700
speed = 2
direction = 90
spread = 360
area = 1 1
size = 1.5 4
color_start = 0.6 0.6 0.6 0.9
color_end = 0.4 0.4 0.4 0
