/*
 * Keeps the program's shared state in fields reached through getter and setter pairs: the image
 * path, plotting and table indices, image area, sky coordinates and size, the clicked image and
 * FPO rectangles, and RA/DEC text parts for two indices. Setters store values and array references
 * as given, and getters return those same objects, so arrays are shared between callers rather
 * than copied. getRAF and getDECF gather one index's four string parts into a single reused array.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

public class StoreData{

	protected ChangeEvent changeEvent = null;
	protected EventListenerList listenerList = new EventListenerList();
	//initial image
	protected String imageString = "images/inital.jpg";
	protected int value = 0;
	protected int piIndex =0, aiIndex = 0, afIndex = 0;
	protected int aiIndexNew =0;
	protected int afIndexNew = 0;
	/**
	 * The default equals the constant that SizeCheck's pixCheck methods compare cempty entries
	 * against before halving a width and height.
	 */
	protected int imageArea = 37186;
	protected int valueP =0;

	//sky coordinates of new image center
	protected int ra1 = 0, ra2 = 0;
	protected double ra3 = 0;
	protected int dec1 = 0, dec2 = 0;
	protected double dec3 = 0;
	protected double paV = 90;
	protected double leftRA = 0.208333333;
	protected double leftDEC = 0.208333333;

	//clicked image x/y values
	protected int[] rectIX = {0, 0, 0, 0, 0};
	protected int[] rectIY = {0, 0, 0, 0, 0};
	protected int[] rectIW = {0, 0, 0, 0, 0};
	protected int[] rectIH = {0, 0, 0, 0, 0};

	//clicked FPO x/y values
	protected int[] rectFX = {0, 0};
	protected int[] rectFY = {0, 0};
	protected int[] rectFW = {0, 0};
	protected int[] rectFH = {0, 0};

	//RA/DEC string arrays
	protected String[] flagRAS = new String[2];
	protected String[] ra1S = new String[2];
	protected String[] ra2S = new String[2];
	protected String[] ra3S = new String[2];
	protected String[] raTotS = new String[4];

	protected String[] flagDECS = new String[2];
	protected String[] dec1S = new String[2];
	protected String[] dec2S = new String[2];
	protected String[] dec3S = new String[2];
	protected String[] decTotS = new String[4];

	//****DEBUG****
	static final boolean DEBUG = false;
	static final boolean DEBUG1 = false;
	//****DEBUG****

	public String getImageS(){

		return imageString;
	}

	public void setImageS(String imageString){

		this.imageString = imageString;
	}

	//********
	//if plot is being saved or not
	//*****
	public int getPF(){

		return value;
	}

	public void setPF(int value){

		this.value = value;
	}

	//index for instances of plotting
	public int getpiIndex(){

		return piIndex;
	}

	public void setpiIndex(int piIndex){

		this.piIndex = piIndex;
	}

	//index for instances of tableData
	public int getaiIndex(){

		return aiIndex;
	}

	public void setaiIndex(int aiIndex){

		this.aiIndex = aiIndex;
	}

	/**
	 * aiIndexNew and aiIndex are separate fields; neither setter updates the other, so callers
	 * must keep them in step.
	 */
	public void setaiIndexNew(int value){

		this.aiIndexNew = value;
	}

	public int getaiIndexNew(){

		return aiIndexNew;
	}

	public void setafIndexNew(int value){

		this.afIndexNew = value;
	}

	public int getafIndexNew(){

		return afIndexNew;
	}

	public int getafIndex(){

		return afIndex;
	}

	public void setafIndex(int afIndex){

		this.afIndex = afIndex;
	}

	//*****
	//image area, must update when opening new image
	//*****
	public void setImageArea(int imageArea){
	
		this.imageArea = imageArea;
	}

	public int getImageArea()
	{ 

		return imageArea;
	}
	
	public int getPlot(){

		return valueP;
	}

	public void setPlot(int valueP){
		
		this.valueP = valueP;
	}

	//image rectangle points
	public int[] getIX(){

		return rectIX;
	}

	/**
	 * No copy is made, so the caller and this object share the array from here on.
	 */
	public void setIX(int[] rectIX){

		this.rectIX = rectIX;
	}

	public int[] getIY(){

		return rectIY;
	}
	
	public void setIY(int[] rectIY){

		this.rectIY = rectIY;
	}

	public int[] getIW(){

		return rectIW;
	}

	public void setIW(int[] rectIW){

		this.rectIW = rectIW;
	}

	public int[] getIH(){

		return rectIH;
	}

	public void setIH(int[] rectIH){

		this.rectIH = rectIH;
	}

	//rectangle points for FPO display
	public int[] getFX(){

		return rectFX;
	}

	public void setFX(int[] rectFX){

		this.rectFX = rectFX;
	}

	public int[] getFY(){

		return rectFY;
	}
	
	public void setFY(int[] rectFY){

		this.rectFY = rectFY;
	}

	public int[] getFW(){

		return rectFW;
	}

	public void setFW(int[] rectFW){

		this.rectFW = rectFW;
	}

	public int[] getFH(){

		return rectFH;
	}

	public void setFH(int[] rectFH){

		this.rectFH = rectFH;
	}

	//*****
	//RA/DEC main
	//*****

	public int getRA1(){

		return ra1;
	}

	public void setRA1(int val){

		ra1 = val;
	}

	public int getRA2(){

		return ra2;
	}

	public void setRA2(int val){

		ra2 = val;
	}

	public double getRA3(){

		return ra3;
	}

	public void setRA3(double val){

		ra3 = val;
	}
	
	public int getDEC1(){

		return dec1;
	}

	public void setDEC1(int val){

		dec1 = val;
	}

	public int getDEC2(){

		return dec2;
	}

	public void setDEC2(int val){

		dec2 = val;
	}

	public double getDEC3(){

		return dec3;
	}

	public void setDEC3(double val){

		dec3 = val;
	}
	
	public double getPA(){

		return paV;
	}

	public void setPA(double val){

		paV = val;
	}

	//image size in RA
	public double getLeftRA(){

		return leftRA;
	}

	public void setLeftRA(double val){

		leftRA = val;
	}

	//image size in DEC
	public double getLeftDEC(){

		return leftDEC;
	}

	public void setLeftDEC(double val){

		leftDEC = val;
	}

	//*****
	//RA/DEC from main
	//*****
	public void setRAF(int index, String val0, String val1, String val2, String val3){

		// The index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException on this
		// first write, so nothing is stored.
		flagRAS[index] = val0;
		ra1S[index] = val1;
		ra2S[index] = val2;
		ra3S[index] = val3;
	}

	//return an array of strings for passing
	public String[] getRAF(int index){

		// raTotS is one array reused on every call, so a result from getRAF(0) is overwritten by a
		// later getRAF(1); copy it to keep both. Parts never set come back null.
		raTotS[0] = flagRAS[index];
		raTotS[1] = ra1S[index];
		raTotS[2] = ra2S[index];
		raTotS[3] = ra3S[index];

		return raTotS;
	}
	
	public void setDECF(int index, String val0, String val1, String val2, String val3){

		flagDECS[index] = val0;
		dec1S[index] = val1;
		dec2S[index] = val2;
		dec3S[index] = val3;
	}

	public String[] getDECF(int index){

		// Same sharing as getRAF: each call overwrites decTotS in place.
		decTotS[0] = flagDECS[index];
		decTotS[1] = dec1S[index];
		decTotS[2] = dec2S[index];
		decTotS[3] = dec3S[index];

		return decTotS;
	}
}
