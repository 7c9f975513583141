# running: light dust behind the feet
texture = Particles/smoke2.png
count = 16
rate = 12
loop = 1
life = 500
speed = 1
direction = 120
spread = 60
area = 0.3 0.1
size = 0.8 1.8
color_start = 0.8 0.75 0.65 0.6
color_end = 0.7 0.65 0.6 0
gravity = -0.5
