/*
 * Interpolates the four floats of two QuadFloats for Android property animation, writing each
 * result into one held instance.
 */
package ui.animation;

import android.animation.TypeEvaluator;

public class QuadFloatEvaluator implements TypeEvaluator<QuadFloats> {

    private QuadFloats result;

    public QuadFloatEvaluator() {}

    public QuadFloatEvaluator(QuadFloats result) {
        this.result = result;
    }

    // 返回的实例在每次调用时都会被复用
    @Override
    public QuadFloats evaluate(float fraction, QuadFloats v1, QuadFloats v2) {
        // Each component is start plus fraction of the gap, so a from 2 to 10 at fraction 0.25
        // gives 4.
        float a = v1.a + fraction * (v2.a - v1.a);
        float b = v1.b + fraction * (v2.b - v1.b);
        float c = v1.c + fraction * (v2.c - v1.c);
        float d = v1.d + fraction * (v2.d - v1.d);

        // With no instance given to the constructor, the first call allocates it.
        if (result == null) {
            result = new QuadFloats(a,b,c,d);
        } else {
            result.set(a,b,c,d);
        }

        return result;
    }
}
