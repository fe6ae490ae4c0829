// Example host: a stand-in for a browser or appletviewer that does the host's part for Pong and no
// more. Its document base is a URL in the folder that holds "Soccer Field.PNG"; getImage loads a
// URL through the Toolkit; its other members do nothing. The tests use it as their host too.
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.InputStream;
import java.net.URL;
import java.util.*;

public class AppletHost implements AppletStub, AppletContext {
   public static void main(String[] args) {
      final Pong pong = open(new Pong());
      Frame frame = (Frame) pong.getParent();
      frame.setVisible(true);
      pong.start();
      pong.requestFocus();
      frame.addWindowListener(new WindowAdapter() {
         public void windowIconified(WindowEvent e) { pong.stop(); }
         public void windowDeiconified(WindowEvent e) { pong.start(); }
         public void windowClosing(WindowEvent e) {
            pong.stop();
            pong.destroy();
            System.exit(0);
         }
      });
   }
   // Puts the applet in a window, sized 325x300 and made displayable, then calls init().
   static <T extends Applet> T open(T applet) {
      Frame frame = new Frame("Pong");
      applet.setStub(new AppletHost());
      applet.setPreferredSize(new Dimension(325,300));
      frame.add(applet);
      frame.pack();
      applet.init();
      return applet;
   }
   public URL getDocumentBase() { return Pong.class.getResource("Soccer Field.PNG"); }
   public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
   public AppletContext getAppletContext() { return this; }
   public boolean isActive() { return false; }
   public URL getCodeBase() { return null; }
   public String getParameter(String name) { return null; }
   public void appletResize(int width, int height) {}
   public AudioClip getAudioClip(URL url) { return null; }
   public Applet getApplet(String name) { return null; }
   public Enumeration<Applet> getApplets() { return null; }
   public void showDocument(URL url) {}
   public void showDocument(URL url, String target) {}
   public void showStatus(String status) {}
   public void setStream(String key, InputStream stream) {}
   public InputStream getStream(String key) { return null; }
   public Iterator<String> getStreamKeys() { return null; }
}
