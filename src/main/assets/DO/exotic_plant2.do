# an exotic plant giving off drifting pollen
texture = Particles/exotic_plant2.png
count = 10
burst = 4
rate = 3
loop = 1
life = 3000
speed = 0.6
direction = 90
spread = 50
area = 1.5 1
size = 0.5 0.9
color_start = 1 1 1 1
color_end = 1 1 1 0
local = 1
