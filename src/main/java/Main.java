import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Starts the program: one window with the four panels, panel 1 on top, 2 at the left, the sky
 * view (3) in the centre and 4 at the bottom.
 */
public class Main {

	public static void main(String[] args) {
		StoreData storeData = new StoreData();
		InfoPanel paneOne = new InfoPanel(storeData);
		DrawPanel paneTwo = new DrawPanel(storeData);
		FinalPanel paneFour = new FinalPanel();
		ImagePanel paneThree = new ImagePanel(paneOne, paneTwo, paneFour, storeData);
		JFrame frame = new JFrame("Science Window Tool");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(paneOne, BorderLayout.NORTH);
		frame.getContentPane().add(paneTwo, BorderLayout.WEST);
		frame.getContentPane().add(paneThree, BorderLayout.CENTER);
		frame.getContentPane().add(paneFour, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}
}
