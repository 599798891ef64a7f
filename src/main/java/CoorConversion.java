/**
*   This class converts the values from Right Accension(hhmmss.s) and Declination
*   (ddmmss.s) to the decimal values of such coordinates
*   (degreesRA.ddddd and degreesDEC.ddddd) and vice versa.
*
 **/
public class CoorConversion{
    CoorConversion(){
    }
//Coverts from RA to degrees
    public double conRAtoD(int dd,int mm,double ss,String negplus){
        String minus="-", plus="+";
        double val;
        // dd/10.000*10.000 only turns dd into a double; the sum gives hours, and multiplying by 15
        // converts hours to degrees, e.g. 1, 30, 0.0 gives 1.5 hours and 22.5 degrees.
        val=(dd/10.000*10.000+mm/60.000+ss/3600.000)*15.000;
        // negplus must not be null; any string other than "-" leaves the value positive.
        if(negplus.equals(minus)) {
            val=0.00000-val;
        }
        else if(negplus.equals(plus)){}
        return val;
    }
//Converts Dec to degrees
    public double conDECtoD(int dd,int mm,double ss,String negplus){
        String minus="-", plus="+";
        double val;
        // The same sum as conRAtoD without the factor 15, since declination is already in degrees.
        val=dd/10.00*10.00+mm/60.000+ss/3600.000;
        if(negplus.equals(minus)){
            val=0.0-val;
        }
        else if(negplus.equals(plus)){}
        return val;
    }
//convert degrees to RA
    public int[] conDtoRA(double Dval){
            int n,val2,val3,val4,val5;
        int timeval[]=new int[5];
        double n1;
        // n records the sign separately because the digits below are taken from the absolute
        // value.
        if(Dval<0.00000){
            n=1;
        }else{
            n=0;
        }
        // Squaring and taking the root gives the absolute value, and dividing by 15 gives hours;
        // each later step keeps the fraction and scales it to the next unit, so 22.5 degrees gives
        // 1, 30, 0, 0.
        n1=Math.sqrt(Dval*Dval)/15.000;
        val2= new Double(n1).intValue();
        n1=(n1-val2)*60.000;
        val3=new Double(n1).intValue();
        n1=(n1-val3)*60.0;
        val4=new Double(n1).intValue();
        n1=(n1-val4)*10.000;
        val5=new Double(n1).intValue();
        n1=(n1-val5)*10.000;
        // temp is the hundredths digit, used to round the tenths of a second half up.
        int temp=new Double(n1).intValue();
        if(temp>=5){
            val5=val5+1;
            }
            // A carry moves up through the seconds and minutes, so each stays in its range.
            if(val5==10){
            val5=0;
            val4=val4+1;
        }
            if(val4==60){
            val4=0;
            val3=val3+1;
        }
            if(val3==60){
            val3=0;
            val2=val2+1;
        }
            // Result layout is hours, minutes, seconds, tenths, then 1 for negative or 0
            // otherwise.
            timeval[0]=val2;
            timeval[1]=val3;
            timeval[2]=val4;
            timeval[3]=val5;
            timeval[4]=n;
        return timeval;
    }
//Converts degrees to dec
    public int[] conDtoDEC(double Dval){
        int val1,val2,val3,val4,n;
        int timeval[]=new int[5];
        double n1;
        if(Dval<0){
            n=1;
        }else{
            n=0;
        }
        n1=Math.sqrt(Dval*Dval);
        val1= new Double(n1).intValue();
        n1=(n1-val1)*60.000;
        val2=new Double(n1).intValue();
        n1=(n1-val2)*60.000;
        val3=new Double(n1).intValue();
        n1=(n1-val3)*10.000;
        val4=new Double(n1).intValue();
        n1=(n1-val4)*10.000;
        int temp=new Double(n1).intValue();
        if(temp>=5){
            val4=val4+1;
        }
        if(val4==10){
            val4=0;
            val3=val3+1;
        }
        if(val3==60){
            val3=0;
            val2=val2+1;
        }
        if(val2==60){
            val2=0;
            val1=val1+1;
        }
        // Same layout as conDtoRA, with degrees in the first slot.
        timeval[0]=val1;
        timeval[1]=val2;
        timeval[2]=val3;
        timeval[3]=val4;
        timeval[4]=n;
        return timeval;
    }
    public String signVal(int signFlag){
	String minus="-",plus="+";
	String negplus;
        // Turns the sign slot of conDtoRA or conDtoDEC back into the "-" or "+" that the
        // conversions to degrees accept; any value but 1 gives "+".
        if(signFlag==1){
            negplus=minus;
        }else{
            negplus=plus;
        }
	return negplus;
    }
}
