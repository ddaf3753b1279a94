// Replacement for LoopView (com.weigan.loopview, not served), built on the WheelView replacement.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class LoopView extends WheelView {
    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void setInitPosition(int position) {
        setCurrentItem(position);
    }

    public void setListener(OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener == null ? null : listener::onItemSelected);
    }
}
