/*
 * Each test adds objects under GameObject.ROOT, which SceneTest trims back afterwards, and checks
 * either the GL calls recorded as strings such as "glColor4d[1.0, 0.0, 0.0, 1.0]" or the objects
 * GameEngine.collision returns. Order checks compare positions in the calls list with indexOf, and
 * counts match by prefix, so "glBegin" counts every primitive type.
 */
package BelsaNix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/**
 * The engine half: the shapes, the GameEngine loop through a camera, the hit test and the mouse.
 */
public class EngineTest extends SceneTest {

    private GameEngine engine;

    @Before
    public void start() {
        // After SceneTest's @Before, so that the camera is taken out of ROOT again.
        engine = new GameEngine(new Camera());
    }

    /**
     * collision takes a world point as an {x, y} array.
     */
    private List<GameObject> hits(double x, double y) {
        return engine.collision(new double[] {x, y});
    }

    @Test
    public void shapesDrawThemselvesInTheirColours() {
        new MyCoolGameObject().draw(gl);
        // No line colours, so only the three fills: red square, green circle, blue circle.
        assertEquals(Arrays.asList("glColor4d[1.0, 0.0, 0.0, 1.0]", "glColor4d[0.0, 1.0, 0.0, 1.0]",
                "glColor4d[0.0, 0.0, 1.0, 1.0]"), calls.stream().filter(c -> c.startsWith("glColor")).toList());
        assertEquals(3, count("glBegin[" + GL2.GL_POLYGON + "]"));

        calls.clear();
        new PolygonalGameObject(GameObject.ROOT, new double[] {0, 0, 1, 0, 0, 1},
                new double[] {1, 1, 1, 1}, new double[] {0, 0, 0, 1}).draw(gl);
        new LineGameObject(GameObject.ROOT, 0, 0, 2, 1, new double[] {0, 0, 1, 1}).draw(gl);
        // The white fill colour is set before the switch to line mode, so the fill pass runs
        // first.
        assertTrue(calls.indexOf("glColor4d[1.0, 1.0, 1.0, 1.0]")
                < calls.indexOf("glPolygonMode[" + GL2.GL_FRONT_AND_BACK + ", " + GL2.GL_LINE + "]"));
        // Black is the outline colour and is set exactly once, in the outline pass.
        assertEquals(1, count("glColor4d[0.0, 0.0, 0.0, 1.0]"));
        assertTrue(calls.containsAll(Arrays.asList("glColor4d[0.0, 0.0, 1.0, 1.0]",
                "glBegin[" + GL2.GL_LINES + "]", "glVertex2d[0.0, 0.0]", "glVertex2d[2.0, 1.0]")));
    }

    @Test
    public void theEngineUpdatesEveryObjectAndDrawsThroughTheCamera() throws InterruptedException {
        // The anonymous object records every dt that update receives.
        List<Double> steps = new ArrayList<>();
        new GameObject(GameObject.ROOT) {
            @Override
            public void update(double dt) {
                steps.add(dt);
            }
        };
        Camera camera = new Camera();
        camera.setPosition(1, 0);
        camera.scale(2);
        GameEngine cameraEngine = new GameEngine(camera);
        new MyCoolGameObject();

        cameraEngine.init(drawable);
        Thread.sleep(50);
        cameraEngine.display(drawable);

        assertEquals(1, steps.size());
        // A 50 ms sleep between init and display means the single update must get a dt of at least
        // 0.05, which also shows that dt is in seconds.
        assertTrue(steps.get(0) >= 0.05 && steps.get(0) < 1);
        // A camera at (1, 0) scaled by 2 is undone as a scale of 0.5 followed by a translation of
        // -1; the y component prints as -0.0 because it is the negation of 0.
        int view = calls.indexOf("glScaled[0.5, 0.5, 1.0]");
        assertTrue(view >= 0 && view < calls.indexOf("glTranslated[-1.0, -0.0, 0.0]"));
        // The view transform has to come before the shapes' first glBegin so that they are drawn
        // through it.
        assertTrue(calls.indexOf("glTranslated[-1.0, -0.0, 0.0]") < calls.indexOf("glBegin[" + GL2.GL_POLYGON + "]"));
    }

    @Test
    public void collisionFindsTheShapesUnderAPointOfATransformedScene() {
        GameObject cool = new MyCoolGameObject();
        cool.setPosition(3, 1);
        cool.setRotation(90);
        cool.setScale(2);

        // At the object's origin all three shapes overlap, and they come back with the square
        // first.
        assertEquals(Arrays.asList(PolygonalGameObject.class, CircularGameObject.class, CircularGameObject.class),
                hits(3, 1).stream().map(Object::getClass).toList());
        // The square's local (0.9, 0.9), turned by 90 degrees, doubled and moved to (3, 1).
        assertEquals(Arrays.asList(PolygonalGameObject.class),
                hits(1.2, 2.8).stream().map(Object::getClass).toList());
        // (6, 1) lies 3 units right of the origin, beyond the square's half-width of 1 doubled to
        // 2.
        assertTrue(hits(6, 1).isEmpty());
    }

    @Test
    public void collisionTestsPolygonEdgesAndLinesExactly() {
        GameObject triangle = new PolygonalGameObject(GameObject.ROOT, new double[] {0, 0, 1, 0, 0, 1}, null, null);
        // (0.8, 0.8) has x + y = 1.6 and lies past the hypotenuse x + y = 1, while (0.2, 0.2) has
        // a sum of 0.4 and lies inside.
        assertFalse(hits(0.8, 0.8).contains(triangle));
        assertTrue(hits(0.2, 0.2).contains(triangle));

        GameObject vertical = new LineGameObject(GameObject.ROOT, 5, -1, 5, 1, null);
        GameObject sloped = new LineGameObject(GameObject.ROOT, 5, 0, 7, 1, null);
        // The vertical segment is x = 5 for y from -1 to 1, so (5, 0.5) lies on it and (5.5, 0.5)
        // does not.
        assertTrue(hits(5, 0.5).contains(vertical));
        assertFalse(hits(5.5, 0.5).contains(vertical));
        // The sloped segment is y = (x - 5) / 2, which gives 0.5 at x = 6, so (6, 0.6) misses it
        // by 0.1.
        assertTrue(hits(6, 0.5).contains(sloped));
        assertFalse(hits(6, 0.6).contains(sloped));

        DeathStar star = new DeathStar(GameObject.ROOT, 0.5);
        star.setPosition(20, 20);
        // The test expects no DeathStar among the hits, even with the point at its centre.
        assertFalse(hits(20, 20).contains(star));
    }

    @Test
    public void theMouseTurnsAPixelIntoWorldCoordinates() {
        // An 800x600 viewport, gluOrtho2D(-4/3, 4/3, -1, 1) and a camera scaled by 2, column-major.
        double[] projection = {0.75, 0, 0, 0,  0, 1, 0, 0,  0, 0, -1, 0,  0, 0, 0, 1};
        double[] modelview = {0.5, 0, 0, 0,  0, 0.5, 0, 0,  0, 0, 1, 0,  0, 0, 0, 1};
        // The fake returns the 800x600 viewport and whichever matrix the first argument names,
        // copying them into the caller's array as the real calls would.
        GL2 matrices = fake(GL2.class, (self, name, args) -> {
            if (name.equals("glGetIntegerv")) {
                System.arraycopy(new int[] {0, 0, 800, 600}, 0, (int[]) args[1], 0, 4);
            } else if (name.equals("glGetDoublev")) {
                double[] m = (int) args[0] == GL2.GL_PROJECTION_MATRIX ? projection : modelview;
                System.arraycopy(m, 0, (double[]) args[1], 0, 16);
            }
            return null;
        });
        // getPosition unprojects with the stored viewport and matrices, so reshape and update have
        // to run before it.
        Mouse.theMouse.reshape(matrices);
        Mouse.theMouse.update(matrices);
        Mouse.theMouse.mouseMoved(new MouseEvent(new JLabel(), MouseEvent.MOUSE_MOVED, 0, 0, 600, 150, 0, false));

        // Pixel (600, 150) is (0.5, 0.5) on the screen's -1..1 square, x stretched by 4/3, then
        // doubled by the camera.
        assertArrayEquals(new double[] {4.0 / 3, 1}, Mouse.theMouse.getPosition(), 1e-6);
    }
}
