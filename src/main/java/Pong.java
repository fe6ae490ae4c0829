/*
 * Runs single-player Pong as an applet. A background thread moves the ball, bounces it off the
 * walls and paddles, steers the computer paddle and keeps score, while mouse moves drive the
 * player's paddle. The thread and the event handlers share all game state through fields. Each
 * tick calls repaint, and paint builds the frame in an off-screen image before copying it to the
 * screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class Pong extends Applet implements Runnable {
   static final int DELAY = 50;
   Thread gameLoop;
   int i;
   Image iBuffer;
   Image Background;
   Graphics gBuffer;
   int plrY;
   int cpuY;
   int ballX, ballY,ballSpeedX,ballSpeedY;
   int plrScore,cpuScore;
   String message;
   MediaTracker thetracker = null;
   public void init() {
      GetImages();
      iBuffer = createImage(325,300);
      gBuffer = iBuffer.getGraphics();
      plrScore = 0;
      cpuScore = 0;
      plrY = 10;
      cpuY=150;
      message = " Press [Space] to start.";
      ballX = (int)(Math.random()*100)+100;
      ballY = 50;
      ballSpeedX = 5;
      ballSpeedY=5;
      // The thread is created but not started, so start() sees a non-null gameLoop and leaves it
      // alone; the game begins only when keyDown starts it.
      gameLoop = new Thread(this);
   }
   public void start() {
      if (gameLoop == null) {
         gameLoop = new Thread(this);
         gameLoop.start();
      }
   }
   public void stop() {
      if (gameLoop != null && gameLoop.isAlive()) {
         gameLoop.stop();
         gameLoop = null;
      }
   }
   public void run() {
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      long startTime = System.currentTimeMillis();
      while (Thread.currentThread() == gameLoop){
	 ballX+=ballSpeedX;
	 ballY+=ballSpeedY;
	 if (ballX<20 && ballX>10 && ballY<plrY+70 && ballY > plrY && ballSpeedX<0)  {
	    ballX=20;
	    // Reversing gives -v-1, so a speed of 5 becomes -6 and -6 becomes 5.
	    ballSpeedX-=ballSpeedX*2+1;
	 }
	 if (ballY<0) {
	    ballY=0;
	    ballSpeedY-=ballSpeedY*2+1;
	 }
	 // 220 is the court line at 230 minus the ball's 10 pixel size.
	 if (ballY>220) {
	    ballY=220;
	    ballSpeedY-=ballSpeedY*2+1;
	 }
	 if (ballX>300 && ballX<310 && ballY<cpuY+70 && ballY>cpuY && ballSpeedX>0)  {
	    ballX=300;
	    ballSpeedX-=ballSpeedX*2+1;
	 }
	 // Moves the computer paddle 2 pixels per tick toward the ball, measured from the paddle's
	 // centre 35 pixels below cpuY.
	 if (cpuY+35<ballY && cpuY+70<230)
	    cpuY+=2;
	 if (cpuY+35>ballY && cpuY>0)
	    cpuY-=2;
	 if (ballX<0) {
	    cpuScore++;
	    ballX = (int)(Math.random()*100)+100;
	    ballSpeedX = 4;
	    ballSpeedY = 2;
	    try {
	       Thread.sleep(3000);
	    }
	    catch (InterruptedException e) {
	    }
	    // Resetting the schedule after the pause keeps the loop from rushing through missed ticks.
	    startTime = System.currentTimeMillis();
	 }
	 if (ballX>315) {
	    plrScore++;
	    ballX = (int)(Math.random()*100)+100;
	    ballSpeedX = 4;
	    ballSpeedY = 2;
	 }
         repaint();
         try {
            // Advancing the previous target keeps a steady 50 ms cadence; max stops a negative
            // sleep when a tick runs late.
            startTime += DELAY;
            Thread.sleep(Math.max(0,startTime-System.currentTimeMillis()));
         }
         catch (InterruptedException e) {
            break;
         }
      }
   }
   public void GetImages()
   {
     thetracker = new MediaTracker(this);
     Background = getImage(getDocumentBase(), "Soccer Field.PNG");
     thetracker.addImage(Background, 0);
     try
     {
        thetracker.waitForAll();
     }
     catch (InterruptedException e)
     {
     }
    }
   public void paint(Graphics g) {
      Dimension d = size();


      if (gBuffer == null) {
         iBuffer = createImage(d.width,d.height);
         gBuffer = iBuffer.getGraphics();
      }
      // Drawing Background
      gBuffer.drawImage(Background,0,0, this);


      // Drawing Player and  ComputerPlayer
      gBuffer.setColor(Color.green);
      gBuffer.setColor(Color.black);
      gBuffer.fillRect(10,plrY,10,70);
      gBuffer.fillRect(310,cpuY,10,70);
      gBuffer.drawString("You: "+plrScore, 10, 245);
      gBuffer.drawString("Comp: "+cpuScore, 270, 245);
      gBuffer.setColor(Color.black);
      gBuffer.drawLine(0, 230, 325, 230);
      gBuffer.fillOval(ballX,ballY,10,10);
      // message
      gBuffer.drawString(message,10,10);


      // Now put iBuffer on screen.
      g.drawImage(iBuffer,0,0,this);
   }
   public boolean mouseMove(Event e, int x, int y) {

      // Centres the 70 pixel paddle on the pointer and keeps its top between 0 and 160.
      plrY=(y-35);
      if (plrY<0)
         plrY=0;
      if (plrY+70>230)
         plrY=160;
      return true;
   }

   public boolean keyDown(Event e, int key) {
      switch(key) {
         case 32 : // space bar
            if (message != "") {
               gameLoop.start();
               message = "";
            }
            break;
      }
      return true;
   }

}
