/*
 * Runs the program through Main and drives it from the test thread. edt runs each action on the
 * event thread and waits for it to finish, while a daemon watcher thread answers, every 20 ms, any
 * dialog those actions open. Queued clicks still run while a modal dialog blocks the click that
 * opened it, so the watcher can close such a dialog. close stops the watcher and disposes every
 * window.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program through Main and works it as a user does. A watcher thread answers each
 * dialog: a JOptionPane with its first button (OK, or "Yes, please ..."), after keeping its
 * title and message in dialogs; a file chooser with the file in chooserFile.
 */
class Harness {
   JFrame frame;
   InfoPanel one;
   DrawPanel two;
   ImagePanel three;
   SelectionArea area;
   FinalPanel four;
   StoreData storeData;
   final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());
   volatile File chooserFile;
   volatile boolean running = true;
   final Map<Window, Boolean> answered = new WeakHashMap<Window, Boolean>();

   Harness() throws Exception {
      // Frame.getFrames also lists frames left by earlier tests, disposed or not, so a frame
      // counts only if it is absent from this copy, showing and a JFrame; FastWindow and PrintData
      // are plain Frames and never match.
      List<Frame> before = new ArrayList<Frame>(List.of(Frame.getFrames()));
      edt(() -> Main.main(new String[0]));
      for (Frame f : Frame.getFrames()) {
         if (!before.contains(f) && f.isShowing() && f instanceof JFrame) {
            frame = (JFrame) f;
         }
      }
      one = find(frame, InfoPanel.class);
      two = find(frame, DrawPanel.class);
      three = find(frame, ImagePanel.class);
      area = find(frame, SelectionArea.class);
      four = find(frame, FinalPanel.class);
      // Main hands one StoreData to every panel, so DrawPanel's reference is the shared one.
      storeData = two.storeData;
      Thread watcher = new Thread(this::watch);
      watcher.setDaemon(true);
      watcher.start();
      // Polls at most 200 times, 20 ms apart (about four seconds), until area.w is not 0; the
      // constructor returns either way.
      for (int i = 0; i < 200 && area.w == 0; i++) {
         Thread.sleep(20);
      }
   }

   /**
    * Searches depth first in component order and returns the first match below c, or null; c
    * itself is never tested.
    */
   static <T> T find(Container c, Class<T> type) {
      for (Component child : c.getComponents()) {
         if (type.isInstance(child)) {
            return type.cast(child);
         }
         if (child instanceof Container) {
            T found = find((Container) child, type);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   void watch() {
      while (running) {
         for (Window w : Window.getWindows()) {
            // A dialog is handled only once even if it is still showing on the next pass, since
            // its queued click may not have run yet; the weak map lets disposed dialogs be
            // collected.
            if (w instanceof JDialog && w.isShowing() && !answered.containsKey(w)) {
               answered.put(w, true);
               JOptionPane pane = find((JDialog) w, JOptionPane.class);
               JFileChooser chooser = find((JDialog) w, JFileChooser.class);
               if (pane != null) {
                  dialogs.add(((JDialog) w).getTitle() + ": " + pane.getMessage());
                  JButton button = find(pane, JButton.class);
                  SwingUtilities.invokeLater(button::doClick);
               } else if (chooser != null) {
                  SwingUtilities.invokeLater(() -> {
                     // chooserFile is read on the event thread only when the chooser shows, so the
                     // test must set it before pressing the button that opens the chooser.
                     chooser.setSelectedFile(chooserFile);
                     chooser.approveSelection();
                  });
               }
            }
         }
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   /**
    * invokeAndWait throws an Error when called on the event thread itself, so these helpers must
    * only be called from the test thread.
    */
   static void edt(Runnable r) throws Exception {
      SwingUtilities.invokeAndWait(r);
   }

   void click(AbstractButton b) throws Exception {
      edt(b::doClick);
   }

   void mouse(int id, int x, int y) throws Exception {
      edt(() -> area.dispatchEvent(new MouseEvent(area, id, System.currentTimeMillis(),
            MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
   }

   /** A drag from (x1,y1) to (x2,y2), then the view painted, which updates its labels. */
   void drag(int x1, int y1, int x2, int y2) throws Exception {
      mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
      mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
      mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
      edt(() -> area.paintImmediately(0, 0, area.getWidth(), area.getHeight()));
   }

   /** The image the view shows, drawn at its own size. */
   BufferedImage shown() throws Exception {
      BufferedImage[] out = new BufferedImage[1];
      edt(() -> {
         java.awt.Image image = three.imageIcon.getImage();
         out[0] = new BufferedImage(image.getWidth(null), image.getHeight(null),
               BufferedImage.TYPE_INT_RGB);
         Graphics g = out[0].getGraphics();
         g.drawImage(image, 0, 0, null);
         g.dispose();
      });
      return out[0];
   }

   void close() throws Exception {
      running = false;
      edt(() -> {
         for (Window w : Window.getWindows()) {
            w.dispose();
         }
      });
   }
}
