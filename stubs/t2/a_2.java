// Stand-in for a Play services class whose field d SelectAddressLambda reads; compile-only.
package t2;

public class a_2 {
    public Object d;
}
