/*
 * Shows a bottom-anchored, screen-wide list from which one item can be picked and confirmed. Each
 * row's label is the item itself when it is a String; otherwise it is the value of the declared
 * field named fieldName, read by reflection. Tapping a row only records selectedIndex and redraws
 * the list. Confirm dismisses and reports that index to itemClickListener, while cancel or an
 * outside tap just closes. setMaxVisibleItems has effect only before the first show, since
 * onCreate computes the list height once.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;

import java.lang.reflect.Field;
import java.util.List;

public class SingleChoiceDialog<T> extends Dialog {

    private Activity activity;
    private String title;
    private List<T> items;
    private String fieldName;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Adapter position of the chosen row, or -1 while nothing is chosen; confirm ignores taps
     * while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * Cap on rows shown before the list scrolls; read once in onCreate when the list height is
     * set.
     */
    private int maxVisibleItems = 4;

    public SingleChoiceDialog(Activity activity, String title, List<T> items, String fieldName, AdapterView.OnItemClickListener itemClickListener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.fieldName = fieldName;
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public void setMaxVisibleItems(int maxVisibleItems){
        this.maxVisibleItems = maxVisibleItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_singlechoice);

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置对话框位置为屏幕底部
        setCanceledOnTouchOutside(true);

        ((TextView)findViewById(R.id.dialog_singlechoice_title_tv)).setText(title);
        findViewById(R.id.dialog_singlechoice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dialog_singlechoice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedIndex!=-1){
                    dismiss();
                    // The parent argument is null and the id is 0, so a listener can rely only on
                    // the position, which indexes into items.
                    itemClickListener.onItemClick(null, v, selectedIndex, 0);
                }
            }
        });
        
        ListView lv = ((ListView)findViewById(R.id.dialog_singlechoice_lv));
        lv.setItemsCanFocus(false);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items==null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView==null)
                    convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_singlechoice_item, null);
                
                T item = items.get(position);
                String text;
                if(item instanceof String){
                    text = item.toString();
                } else {
                    try{
                        // getDeclaredField finds only fields declared on the item's own class, not
                        // inherited ones. A missing field or a null field value lands in the
                        // catch, which dismisses the dialog and leaves the row blank.
                        Field f = item.getClass().getDeclaredField(fieldName);
                        f.setAccessible(true);
                        text = f.get(item).toString();
                    }catch (Exception e){
                        e.printStackTrace();
                        dismiss();
                        text = "";
                    }
                }


                ((TextView)convertView.findViewById(R.id.dialog_singlechoice_item_tv)).setText(text);

                convertView.findViewById(R.id.dialog_singlechoice_item_rb).setVisibility(position==selectedIndex?View.VISIBLE:View.GONE);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row clicks are handled on the row view itself, so the header view does
                        // not shift the stored position; notifyDataSetChanged redraws so only the
                        // new row shows its marker.
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                });

                return convertView;
            }
        };

        View headerView = new View(activity);
        // Added before setAdapter, which older Android releases require for header views.
        lv.addHeaderView(headerView);
        lv.setAdapter(adapter);

        //set item height

        View itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_singlechoice_item, null);
        // Passing 0 for both specs means UNSPECIFIED, giving the row's natural height from its
        // layout.
        itemView.measure(0,0);
        int itemHeight = itemView.getMeasuredHeight();

        // The cast assumes the ListView's parent in dialog_singlechoice is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lv.getLayoutParams();
        int count = items==null ? 0 : items.size();
        if(count>maxVisibleItems){
            // For example, rows of 100 px, dividers of 2 px and a cap of 4 give 4*100+2*3 = 406 px
            // for six items; with three items the else branch gives 3*100+2*3 = 306 px.
            lp.height = itemHeight*maxVisibleItems + lv.getDividerHeight() * (maxVisibleItems-1);
        }else{
            lp.height = itemHeight*count + lv.getDividerHeight() * count;
        }

        lv.setLayoutParams(lp);

    }
}
