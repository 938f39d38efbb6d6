/*
 * The shared fixture is a parent at (2, 0) turned 300 degrees and doubled, with a child at local
 * (1, 0) turned 90 degrees and halved. Each test checks scene-graph results against numbers worked
 * out by hand. Every object hangs under ROOT, so SceneTest removes them after each test.
 */
package BelsaNix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The scene graph rules: global pose through a parent chain, re-parenting, the inverse model
 * matrix, destroy against removeObject, hiding and angle normalisation.
 */
public class GameObjectTest extends SceneTest {

    private GameObject parent;
    private GameObject child;

    @Before
    public void build() {
        parent = new GameObject(GameObject.ROOT);
        parent.setPosition(2, 0);
        parent.setRotation(300);
        parent.setScale(2);
        child = new GameObject(parent);
        child.setPosition(1, 0);
        child.rotate(90);
        child.scale(0.5);
    }

    @Test
    public void globalPoseComesThroughTheParentChain() {
        // The parent turns the child's offset (1, 0) by 300 degrees and doubles it.
        assertArrayEquals(new double[] {3, -Math.sqrt(3)}, child.getGlobalPosition(), 1e-9);
        // (1, 0) turned 300 degrees is (0.5, -0.866), doubled it is (1, -1.732), and moved by (2,
        // 0) it becomes (3, -sqrt 3). The rotation is 300 + 90 = 390, which normalises to 30, and
        // the scale is 2 * 0.5 = 1.
        assertEquals(30, child.getGlobalRotation(), 1e-9);
        assertEquals(1, child.getGlobalScale(), 1e-9);
    }

    @Test
    public void setParentKeepsTheGlobalPose() {
        GameObject other = new GameObject(GameObject.ROOT);
        other.setPosition(-1, 3);
        other.setRotation(45);
        other.setScale(0.25);
        double[] position = child.getGlobalPosition();

        // Re-parenting has to recompute the local pose under the new parent, so the global pose
        // stays the same and the child moves from one children list to the other.
        child.setParent(other);

        assertArrayEquals(position, child.getGlobalPosition(), 1e-9);
        assertEquals(30, child.getGlobalRotation(), 1e-9);
        assertEquals(1, child.getGlobalScale(), 1e-9);
        assertTrue(other.getChildren().contains(child));
        assertFalse(parent.getChildren().contains(child));
    }

    @Test
    public void invertModelUndoesTheModelMatrix() {
        // The comparison uses a 1e-9 tolerance because the sines and cosines of 300 and 90 degrees
        // carry rounding error.
        double[][] product = MathUtil.multiply(child.invertModel(), child.getModelMatrix());
        double[][] identity = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(identity[i], product[i], 1e-9);
        }
    }

    @Test
    public void destroyTakesTheChildrenButRemoveObjectLeavesThem() {
        // removeObject unregisters only the object itself, so its child remains in ALL_OBJECTS.
        parent.removeObject();
        assertFalse(GameObject.ROOT.getChildren().contains(parent));
        assertFalse(GameObject.ALL_OBJECTS.contains(parent));
        assertTrue(GameObject.ALL_OBJECTS.contains(child));

        GameObject other = new GameObject(GameObject.ROOT);
        GameObject otherChild = new GameObject(other);
        // destroy also unregisters the descendants, as otherChild shows.
        other.destroy();
        assertFalse(GameObject.ROOT.getChildren().contains(other));
        assertFalse(GameObject.ALL_OBJECTS.contains(other));
        assertFalse(GameObject.ALL_OBJECTS.contains(otherChild));
    }

    @Test
    public void aHiddenSubtreeIsNotDrawn() {
        new PolygonalGameObject(child, new double[] {0, 0, 1, 0, 0, 1}, new double[] {1, 1, 1, 1}, null);
        parent.show(false);
        parent.draw(gl);
        // Hiding the parent suppresses its whole subtree, down to the grandchild polygon, and not
        // even a matrix push is recorded.
        assertTrue(calls.isEmpty());

        parent.show(true);
        parent.draw(gl);
        // The polygon has no line colour, so only its fill pass begins a primitive.
        assertEquals(1, count("glBegin"));
    }

    @Test
    public void normaliseAngleKeepsOneTurn() {
        assertEquals(0, MathUtil.normaliseAngle(0), 0);
        assertEquals(0, MathUtil.normaliseAngle(360), 0);
        assertEquals(0, MathUtil.normaliseAngle(-360), 0);
        assertEquals(359.5, MathUtil.normaliseAngle(359.5), 0);
        // -90 % 360 is -90, and one more turn gives 270; 765 % 360 is 45.
        assertEquals(270, MathUtil.normaliseAngle(-90), 0);
        assertEquals(45, MathUtil.normaliseAngle(765), 0);
        assertEquals(0, MathUtil.normaliseAngle(-1e-20), 0);
    }
}
