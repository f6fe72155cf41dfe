/*
 * Callback that applies a value of type E to a view, along with an int index.
 */
package ui.bind;

import android.view.View;

public interface  ViewValueSetter<V extends View,E> {
    void apply(V v, E value, int index);
}
