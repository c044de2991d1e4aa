package com.belnevex.mygame;

public class di37 extends GameBase {

    int[] stepX = {-1,0,1,0,0};
    int[] stepY = {0,-1,0,1,0};

    /**
     * The base update runs first. Walls 18..28 then use the near-band rule and walls 29..41 the
     * wider rule, recomputed every frame from position and facing.
     */
    @Override
    public void poi() {
        super.poi();
        for(int i = 18;i<29;i++){
            wall_able(wall.get(i));
        }
        for(int i = 29;i<42;i++){
            wall_disable(wall.get(i));
        }
    }

    /**
     * Shows a wall only when it lies ahead in the facing direction at a moderate distance. It is
     * hidden when too close (under 40 past its half-thickness) or farther than 120 past it. Facing
     * index 4 has step 0, so distAhead is 0 and every wall stays hidden.
     */
    public void wall_able(Wall wall){
        // A wall taller than it is wide is vertical, so distance is measured along x from its
        // centre and y must lie within its span.
        if(wall.getHeight()>wall.getWidth()) {
            float distAhead = (stepX[fx] * (x - (wall.x + wall.a) / 2));
            // distAhead is the distance to the wall centre signed by the facing step; a value of
            // zero or below means the wall is not ahead.
            if (y <= wall.y && y >= wall.b && !(distAhead <= 0)) {
                if (distAhead < 40 + wall.getWidth() / 2) {
                    wall.showable = false;
                } else if (distAhead < 120 + wall.getWidth() / 2) {
                    wall.showable = true;
                } else {
                    wall.showable = false;
                }
            }
            else{
                wall.showable = false;
            }
        }
        else{
            float distAhead = (stepY[fx] * (y - (wall.y + wall.b) / 2));
            if (x <= wall.x && x >= wall.a && !(distAhead <= 0)) {
                if (distAhead < 40 + wall.getHeight() / 2) {
                    wall.showable = false;
                } else if (distAhead < 120 + wall.getHeight() / 2) {
                    wall.showable = true;
                } else {
                    wall.showable = false;
                }
            }
            else{
                wall.showable = false;
            }
        }
    }

    /**
     * Like wall_able, but without the near cut-off. Any wall ahead within 120 past its
     * half-thickness is shown.
     */
    public void wall_disable(Wall wall){
        if(wall.getHeight()>wall.getWidth()) {
            float distAhead = (stepX[fx] * (x - (wall.x + wall.a) / 2));
            if (y <= wall.y && y >= wall.b && !(distAhead <= 0)) {
                if (distAhead < 120 + wall.getWidth() / 2) {
                    wall.showable = true;
                } else {
                    wall.showable = false;
                }
            }
            else{
                wall.showable = false;
            }
        }
        else{
            float distAhead = (stepY[fx] * (y - (wall.y + wall.b) / 2));
            if (x <= wall.x && x >= wall.a && !(distAhead <= 0)) {
                if (distAhead < 120 + wall.getHeight() / 2) {
                    wall.showable = true;
                } else {
                    wall.showable = false;
                }
            }
            else{
                wall.showable = false;
            }
        }
    }
}
