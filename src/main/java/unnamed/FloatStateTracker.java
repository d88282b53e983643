/*
 * Keeps an integer progress as a float on top of StateNode's state. setProgress acts only when the
 * state is 0 or the value changes, calling reset first if the state is 1, then activate.
 */
package unnamed;

public class FloatStateTracker extends StateNode {


    public float progress;


    public FloatStateTracker(){
        this.progress =0.0F;
    }



    public void setProgress(int progress) {
        if (this.state==0 || this.progress!= (float) progress) {
            this.progress = (float)progress;

            if(this.state==1){
                reset();
            }
            this.activate();
        }
    }

    @Override
    public void clear() {
        super.clear();
        this.progress =0.0F;
    }

    public void lock(){
        state=2;
    }




}
