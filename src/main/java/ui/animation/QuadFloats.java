/*
 * Mutable holder of four public floats. The constructor goes through set, so an existing instance
 * can be refilled in place instead of allocating a new one.
 */
package ui.animation;

/**
 * Four floats animated together by QuadFloatEvaluator.
 */
public class QuadFloats {

    public float a;
    public float b;
    public float c;
    public float d;

    public QuadFloats(float a, float b, float c, float d) {
        set(a, b, c, d);
    }

    public void set(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
