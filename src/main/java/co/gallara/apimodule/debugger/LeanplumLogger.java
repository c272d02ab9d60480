/*
 * Logger subclass that hands its token to the parent and reports type 3.
 */
package co.gallara.apimodule.debugger;

public class LeanplumLogger extends Logger {


    public LeanplumLogger(String token) {
        super(token);
    }


    @Override
    public int getType() {
        return 3;
    }
}
