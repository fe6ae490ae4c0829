/*
 * Each test opens a Pong through AppletHost.open, which sizes it, adds it to a window and calls
 * init(). The test then sets Pong's fields directly, calls a handler, paint() or frames of run(),
 * and checks fields or pixels. Game runs the loop on the test's own thread and ends it by clearing
 * gameLoop from repaint(). Tests that start the real loop thread call stop() before returning.
 */
import static org.junit.Assert.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PongTest {
   // Its loop ends after the given number of frames.
   static class Game extends Pong {
      /**
       * Frames left before repaint() clears gameLoop; play(1) gives exactly one pass through
       * run().
       */
      int frames;
      public void repaint() {
         if (--frames == 0)
            gameLoop = null;
      }
      // Runs frames of run() on this thread, as the loop thread would.
      void play(int frames) {
         this.frames = frames;
         // Setting gameLoop to this thread lets run() go on as if it were the loop thread, until
         // repaint() sets it to null.
         gameLoop = Thread.currentThread();
         run();
      }
   }

   @Test public void initStartsAtNilWithTheBackground() {
      Pong pong = AppletHost.open(new Pong());
      assertEquals(0, pong.plrScore + pong.cpuScore);
      assertEquals(" Press [Space] to start.", pong.message);
      assertEquals(325, pong.Background.getWidth(null));
   }

   @Test public void paintDrawsTheFieldOverTheLastFrame() {
      Pong pong = AppletHost.open(new Pong());
      BufferedImage image = new BufferedImage(325, 300, BufferedImage.TYPE_INT_RGB);
      pong.ballX = 50;
      pong.ballY = 50;
      pong.paint(image.getGraphics());
      pong.plrY = 50;
      pong.cpuY = 100;
      pong.ballX = 150;
      pong.ballY = 100;
      pong.paint(image.getGraphics());
      // The first ball spot (50,50) must be white again after the second paint, so each paint
      // covers the previous frame.
      assertEquals(0xffffff, image.getRGB(55, 55) & 0xffffff);
      // These points lie inside the player paddle at x 15, the computer paddle at x 315 and the
      // ball at (155,105), plus (100,230); all are expected black.
      for (int[] xy : new int[][] {{15, 85}, {315, 135}, {155, 105}, {100, 230}})
         assertEquals(0, image.getRGB(xy[0], xy[1]) & 0xffffff);
   }

   @Test public void mouseCentresThePaddleWithinTheField() {
      Pong pong = AppletHost.open(new Pong());
      // y 100 gives 65, 35 above the pointer; y 10 would give -25 and is held at 0; y 299 would
      // give 264 and is held at 160.
      pong.mouseMove(null, 0, 100);
      assertEquals(65, pong.plrY);
      pong.mouseMove(null, 0, 10);
      assertEquals(0, pong.plrY);
      pong.mouseMove(null, 0, 299);
      assertEquals(160, pong.plrY);
   }

   @Test public void spaceStartsTheLoopOnce() {
      Pong pong = AppletHost.open(new Pong());
      pong.keyDown(null, 'a');
      // After init, gameLoop already holds a thread, but only Space starts it.
      assertFalse(pong.gameLoop.isAlive());
      pong.keyDown(null, ' ');
      // The second Space must not start the loop again.
      pong.keyDown(null, ' ');
      assertTrue(pong.gameLoop.isAlive());
      assertEquals("", pong.message);
      pong.stop();
   }

   @Test public void stopEndsTheLoopAndStartRunsANewOne() throws Exception {
      Pong pong = AppletHost.open(new Pong());
      // Before Space, leaving and coming back leaves the start to Space.
      pong.stop();
      pong.start();
      assertFalse(pong.gameLoop.isAlive());
      pong.keyDown(null, ' ');
      Thread loop = pong.gameLoop;
      pong.stop();
      // Waits at most one second for the old thread to end.
      loop.join(1000);
      assertFalse(loop.isAlive());
      pong.start();
      assertTrue(pong.gameLoop.isAlive());
      pong.stop();
   }

   @Test public void aFrameMovesTheBallAndStepsTheComputerPaddleWithinItsLimits() {
      Game pong = AppletHost.open(new Game());
      pong.ballX = 150;
      pong.ballY = 100;
      pong.play(1);
      assertEquals(155, pong.ballX);
      assertEquals(105, pong.ballY);
      assertEquals(148, pong.cpuY);
      // A computer paddle at 158 steps to 160 and then stays there; at 0 it stays at 0.
      pong.ballY = 200;
      pong.cpuY = 158;
      pong.play(1);
      assertEquals(160, pong.cpuY);
      pong.play(1);
      assertEquals(160, pong.cpuY);
      pong.ballY = 10;
      pong.cpuY = 0;
      pong.play(1);
      assertEquals(0, pong.cpuY);
   }

   @Test public void theBallBouncesOffPaddlesAndWallsWithTheSpeedShift() {
      Game pong = AppletHost.open(new Game());
      pong.ballX = 22;
      pong.ballSpeedX = -5;
      pong.play(1);
      assertEquals(20, pong.ballX);
      // Each bounce reverses the speed and then subtracts one: -5 becomes 4, and 5 becomes -6.
      assertEquals(4, pong.ballSpeedX);
      pong.ballX = 297;
      pong.ballSpeedX = 5;
      pong.cpuY = 30;
      pong.play(1);
      assertEquals(300, pong.ballX);
      assertEquals(-6, pong.ballSpeedX);
      pong.ballY = 3;
      pong.ballSpeedY = -5;
      pong.play(1);
      assertEquals(0, pong.ballY);
      assertEquals(4, pong.ballSpeedY);
      pong.ballY = 218;
      pong.ballSpeedY = 5;
      pong.play(1);
      assertEquals(220, pong.ballY);
      assertEquals(-6, pong.ballSpeedY);
   }

   @Test public void aPlayersPointRespawnsTheBall() {
      Game pong = AppletHost.open(new Game());
      pong.ballX = 313;
      pong.play(1);
      assertEquals(1, pong.plrScore);
      // The ball comes back with x from 100 up to 199 and speeds 4 and 2.
      assertTrue(pong.ballX >= 100 && pong.ballX < 200);
      assertEquals(4, pong.ballSpeedX);
      assertEquals(2, pong.ballSpeedY);
   }

   @Test public void playGoesOnAtItsPaceAfterTheComputersPoint() {
      Game pong = AppletHost.open(new Game() {
         long pauseEnd;
         // Counts the frames and ends the loop 300 ms after the pause.
         public void repaint() {
            // The first repaint marks the end of the pause, so only frames after it count against
            // the 300 ms.
            if (frames++ == 0)
               pauseEnd = System.currentTimeMillis();
            if (System.currentTimeMillis() - pauseEnd > 300)
               gameLoop = null;
         }
      });
      pong.ballX = 2;
      pong.ballSpeedX = -5;
      pong.play(0);
      assertEquals(1, pong.cpuScore);
      assertEquals(4, pong.ballSpeedX);
      // Fewer than 20 frames in 300 ms means each frame takes more than 15 ms on average.
      assertTrue(pong.frames + " frames in 300 ms", pong.frames < 20);
   }
}
