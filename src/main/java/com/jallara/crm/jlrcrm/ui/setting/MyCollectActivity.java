/*
 * Shows a menu of the user's saved-item categories and opens the matching list screen for
 * whichever entry is tapped. onCreate sets the title and back label and registers this activity as
 * the click listener for the back button and eight entries; onClick then routes each tap by view
 * id. Every launched screen gets a "fromCollect" flag set to true, and the knowledge entries also
 * pass a type key and a title.
 */
package com.jallara.crm.jlrcrm.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.activity.MedialistActivity;
import com.jallara.crm.jlrcrm.ui.activity.TechlistActivity;
import com.jallara.crm.jlrcrm.ui.knowledge.KnowledgeTabActivity;

public class MyCollectActivity extends BaseActivity implements OnClickListener {

 
    @Override
    public void onClick(View view) {
       // Dispatch is by view id, so a view registered in onCreate but missing from this switch is
       // silently ignored.
       switch (view.getId()) {
		// The back button closes this screen without setting a result.
		case R.id.titlelayout_left_btn:
			finish();
			break;
		case R.id.mycollect2:
			// Activity, tech and media entries each open their own list activity with only the
			// "fromCollect" flag.
			Intent intent1 = new Intent(activity,ActivitylistActivity.class)
					.putExtra("fromCollect", true);
			startActivity(intent1);
			break;
		case R.id.mycollect3:
			Intent intent2 = new Intent(activity,TechlistActivity.class)
					.putExtra("fromCollect", true);
			startActivity(intent2);
			break;
		case R.id.mycollect4:
			Intent intent4 = new Intent(activity,MedialistActivity.class)
					.putExtra("fromCollect", true);
			startActivity(intent4);
			break;
		case R.id.mycollect5:
			// The last five entries share KnowledgeTabActivity and differ only in the "type" key
			// and the title extra, so adding a category means one more case with a new type and
			// title.
			Intent intent5 = new Intent(activity,KnowledgeTabActivity.class)
					.putExtra("fromCollect", true).putExtra("type", "knowledge_brand")
					.putExtra("title", "品牌故事");
			startActivity(intent5);
			break;
		case R.id.mycollect6:
			Intent intent6 = new Intent(activity,KnowledgeTabActivity.class)
					.putExtra("fromCollect", true).putExtra("type", "knowledge_product")
					.putExtra("title", "产品培训");
			startActivity(intent6);
			break;
		case R.id.mycollect7:
			Intent intent7 = new Intent(activity,KnowledgeTabActivity.class)
					.putExtra("fromCollect", true).putExtra("type", "knowledge_sales")
					.putExtra("title", "销售话术");
			startActivity(intent7);
			break;
		case R.id.mycollect8:
			Intent intent8 = new Intent(activity,KnowledgeTabActivity.class)
					.putExtra("fromCollect", true).putExtra("type", "knowledge_vedio")
					.putExtra("title", "精彩视频");
			startActivity(intent8);
			break;
		case R.id.mycollect9:
			Intent intent9 = new Intent(activity,KnowledgeTabActivity.class)
					.putExtra("fromCollect", true).putExtra("type", "knowledge_process")
					.putExtra("title", "流程指引");
			startActivity(intent9);
			break;
		}
    }

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout must contain every id looked up below; findViewById returns null for a
		// missing id, and the following setText or setOnClickListener would then throw.
		setContentView(R.layout.mycollect);
		   TextView titleTxtv = (TextView) findViewById(R.id.titlelayout_title_tv);
	        titleTxtv.setText("我的收藏");
	        TextView back = (TextView) findViewById(R.id.titlelayout_left_btn);
	        back.setText("返回");
	        // Registering this activity on each id is what routes taps into onClick.
	        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
	        findViewById(R.id.mycollect2).setOnClickListener(this);
	        findViewById(R.id.mycollect3).setOnClickListener(this);
	        findViewById(R.id.mycollect4).setOnClickListener(this);
	        findViewById(R.id.mycollect5).setOnClickListener(this);
	        findViewById(R.id.mycollect6).setOnClickListener(this);
	        findViewById(R.id.mycollect7).setOnClickListener(this);
	        findViewById(R.id.mycollect8).setOnClickListener(this);
	        findViewById(R.id.mycollect9).setOnClickListener(this);
	        
	}

   
}
