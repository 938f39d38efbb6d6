package BelsaNix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

/**
 * One shared listener that a panel registers for mouse and motion events. It keeps the pointer's
 * last pixel position and the viewport and matrices of the last frame, so that getPosition can
 * turn the pixel into world coordinates.
 */
public class Mouse implements MouseListener, MouseMotionListener {

    public static final Mouse theMouse = new Mouse();

    private int myX;
    private int myY;
    private int[] myViewport = new int[4];
    private double[] myProjection = new double[16];
    private double[] myModelview = new double[16];

    private Mouse() {}

    /**
     * Called right after Camera.reshape, while the new viewport and projection are current.
     */
    public void reshape(GL2 gl) {
        gl.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
        gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
    }

    /**
     * Called right after Camera.setView, while the camera's view is the modelview matrix.
     */
    public void update(GL2 gl) {
        gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, myModelview, 0);
    }

    /**
     * The pointer's last position in world coordinates.
     */
    public double[] getPosition() {
        double[] world = new double[3];
        // Window pixels count y down from the top, GL counts it up from the bottom.
        new GLU().gluUnProject(myX, myViewport[3] - myY, 0, myModelview, 0, myProjection, 0,
                myViewport, 0, world, 0);
        return new double[] {world[0], world[1]};
    }

    private void track(MouseEvent e) {
        myX = e.getX();
        myY = e.getY();
    }

    @Override
    public void mousePressed(MouseEvent e) {track(e);}
    @Override
    public void mouseMoved(MouseEvent e) {track(e);}
    @Override
    public void mouseDragged(MouseEvent e) {track(e);}
    @Override
    public void mouseClicked(MouseEvent e) {}
    @Override
    public void mouseReleased(MouseEvent e) {}
    @Override
    public void mouseEntered(MouseEvent e) {}
    @Override
    public void mouseExited(MouseEvent e) {}
}
