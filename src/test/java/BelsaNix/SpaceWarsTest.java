/*
 * Every test starts from Game.init on the fake drawable, drives frames by calling Game.display and
 * feeds keys straight to GameController.keyPressed. Scene contents are read from ROOT's direct
 * children filtered by class. Star spawning depends on real elapsed time, so some tests sleep
 * between frames.
 */
package BelsaNix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/**
 * Space Wars as Game.main joins it: a camera scaled by 10, a GameModel, Game as the GL listener
 * and GameController for the keys, with frames driven through Game.display.
 */
public class SpaceWarsTest extends SceneTest {

    private GameModel model;
    private Game game;
    private GameController controller;

    @Before
    public void start() {
        Camera camera = new Camera(GameObject.ROOT);
        camera.scale(10);
        model = new GameModel();
        game = new Game(camera, model);
        controller = new GameController(model);
        game.init(drawable);
    }

    private void frames(int n) {
        // Clearing first makes call counts cover only these frames.
        calls.clear();
        for (int i = 0; i < n; i++) {
            game.display(drawable);
        }
    }

    private void press(int key) {
        controller.keyPressed(new KeyEvent(new JLabel(), KeyEvent.KEY_PRESSED, 0, 0, key,
                KeyEvent.CHAR_UNDEFINED));
    }

    private <T> List<T> inScene(Class<T> type) {
        // Only ROOT's direct children are searched, so the ship, its lasers and the stars must sit
        // directly under ROOT for these lookups to find them.
        return GameObject.ROOT.getChildren().stream().filter(type::isInstance).map(type::cast)
                .collect(Collectors.toList());
    }

    private double[] ship() {
        return inScene(XWing.class).get(0).getGlobalPosition();
    }

    @Test
    public void theWholeShipTheBordersAndAStarAreDrawn() {
        assertArrayEquals(new double[] {0, -9.25}, ship(), 1e-9);
        assertArrayEquals(new double[] {-9, 10}, inScene(DeathStar.class).get(0).getPosition(), 1e-9);

        frames(1);
        // Ship: hull and cockpit, then per side the engine, its tip, wing, outer wing, outer
        // antenna and pew, bottom wing, inner wing, inner antenna and pew: 2 + 2 * 10. Borders: 3.
        // Star: fill and outline, its line, its crater's fill and outline: 5.
        assertEquals(30, count("glBegin"));
        assertEquals(3, count("glColor4d[0.0, 0.0, 1.0, 1.0]"));
        // Every glPushMatrix must have a matching glPopMatrix.
        assertEquals(count("glPushMatrix"), count("glPopMatrix"));
    }

    @Test
    public void arrowsMoveTheShipAndTheWallTurnsItBack() {
        press(KeyEvent.VK_KP_LEFT);
        // The keypad left arrow moves the ship one step of 0.5, just as the plain left arrow does.
        assertEquals(-0.5, ship()[0], 1e-9);
        for (int i = 0; i < 21; i++) {
            press(KeyEvent.VK_RIGHT);
        }
        // -0.5 + 21 * 0.5 = 10.0, which puts the ship on the wall.
        assertEquals(10.0, ship()[0], 1e-9);
        press(KeyEvent.VK_RIGHT);
        // One more step from 10 leaves the ship at 9.5 rather than 10.5.
        assertEquals(9.5, ship()[0], 1e-9);
    }

    @Test
    public void spaceFiresTwoLasersThatLeaveAtTheTop() {
        press(KeyEvent.VK_SPACE);
        List<Laser> lasers = inScene(Laser.class);
        assertEquals(2, lasers.size());
        // The lasers start 0.7 either side of the ship's centre, 0.5 above the ship's y of -9.25,
        // with the right-hand laser first.
        assertArrayEquals(new double[] {0.7, -8.75}, lasers.get(0).getPosition(), 1e-9);
        assertArrayEquals(new double[] {-0.7, -8.75}, lasers.get(1).getPosition(), 1e-9);

        // At 0.2 a frame, 92 frames take them from -8.75 to 9.65 and they are still in the scene;
        // the 93rd frame removes them from ROOT and from ALL_OBJECTS.
        frames(92);
        assertEquals(lasers, inScene(Laser.class));
        assertTrue(lasers.get(0).getPosition()[1] >= 9.5);
        frames(1);
        assertTrue(inScene(Laser.class).isEmpty());
        assertFalse(GameObject.ALL_OBJECTS.contains(lasers.get(0)));
    }

    @Test
    public void lasersDestroyStarsAndSixKillsShortenTheSpawnGap() throws InterruptedException {
        // Each round adds two stars, fires a pair of lasers and requires both lasers and both new
        // stars to be gone after 90 frames; three rounds make six kills.
        for (int round = 0; round < 3; round++) {
            model.createStar(0.7);
            model.createStar(-0.7);
            List<DeathStar> stars = inScene(DeathStar.class);
            List<DeathStar> targets = stars.subList(stars.size() - 2, stars.size());
            press(KeyEvent.VK_SPACE);
            frames(90);
            assertTrue(inScene(Laser.class).isEmpty());
            assertTrue(Collections.disjoint(GameObject.ROOT.getChildren(), targets));
        }
        // From 2 s the gap shrinks by 0.05 a frame until it is under 0.75 s.
        frames(30);
        int stars = inScene(DeathStar.class).size();
        // After 30 more frames the gap has dropped below 0.75 s, since 2 - 26 * 0.05 is already
        // 0.7. An 800 ms sleep then passes the gap but not the original 2 s, so exactly one star
        // appears.
        Thread.sleep(800);
        frames(1);
        assertEquals(stars + 1, inScene(DeathStar.class).size());
    }

    @Test
    public void starsFallAndANewOneComesEverySpawnGap() throws InterruptedException {
        frames(1);
        // The first star starts at y 10 and falls 0.02 a frame.
        assertEquals(9.98, inScene(DeathStar.class).get(0).getPosition()[1], 1e-9);
        assertEquals(1, inScene(DeathStar.class).size());

        Thread.sleep(2100);
        frames(1);
        List<DeathStar> stars = inScene(DeathStar.class);
        assertEquals(2, stars.size());
        // The new star is created at y 10 and falls once in the same frame, so it is at 9.98, with
        // its x at 10 * sin(2 degrees).
        assertArrayEquals(new double[] {10 * Math.sin(Math.toRadians(2)), 9.98},
                stars.get(1).getPosition(), 1e-9);
    }

    @Test
    public void aStarPastTheBottomFreezesEverythingAndKeysAreIgnored() {
        // 900 frames carry the first star 18 units down from y 10, after which checkStarBounds
        // reports true.
        frames(900);
        assertTrue(model.checkStarBounds());
        double[] star = inScene(DeathStar.class).get(0).getPosition();

        press(KeyEvent.VK_LEFT);
        press(KeyEvent.VK_SPACE);
        frames(5);
        // Once frozen, frames neither move the star nor act on the left arrow or space key.
        assertArrayEquals(star, inScene(DeathStar.class).get(0).getPosition(), 0);
        assertArrayEquals(new double[] {0, -9.25}, ship(), 0);
        assertTrue(inScene(Laser.class).isEmpty());
    }
}
