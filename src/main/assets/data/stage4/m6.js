[{"name":"map","group":0,"x":0,"y":0,"w":480,"h":800,"img":"map6"}]
