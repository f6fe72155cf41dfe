/*
 * Displays the result of a finance calculation. It takes the chosen derivative, its nameplate and
 * the calculation response from serializable intent extras, then fills the vehicle details and
 * payment figures into labels. Only the back button reacts to input.
 */
package com.jallara.crm.jlrcrm.ui.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.FS_Calc_Requst;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

public class CalculatorResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent and used only there.
     */
    private Brand.NameplateBean.DerivatesBean derivate;
    private Brand.NameplateBean nameplate;
    private FS_Calc_Requst response;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_result);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("计算结果");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

        // None of the extras is null-checked, so the caller must supply all three. The response
        // key is spelled "reponse" and must match the sender's key exactly.
        derivate = (Brand.NameplateBean.DerivatesBean) getIntent().getSerializableExtra("derivate");
        nameplate = (Brand.NameplateBean) getIntent().getSerializableExtra("nameplate");
        response = (FS_Calc_Requst) getIntent().getSerializableExtra("reponse");

        ((TextView) findViewById(R.id.name)).setText(nameplate.label);
        ((TextView) findViewById(R.id.label)).setText(derivate.description);
        ((TextView) findViewById(R.id.label1)).setText(derivate.label);
        ((TextView) findViewById(R.id.price)).setText("¥" + derivate.price);

        // The dimension resource is converted to whole pixels before it is handed to loadRounded
        // together with the cover URL.
        int padding = getResources().getDimensionPixelOffset(R.dimen.p10);
        ImageLoader.loadRounded(activity, (ImageView) findViewById(R.id.image), nameplate.cover_url, padding);

        ((TextView) findViewById(R.id.price1)).setText("¥" + response.Price);
        ((TextView) findViewById(R.id.InsuranceAmount)).setText("¥" + response.InsuranceAmount);
        ((TextView) findViewById(R.id.AdditionalAmount)).setText("¥" + response.AdditionalAmount);
        ((TextView) findViewById(R.id.DownPayment)).setText("¥" + response.DownPayment);
        ((TextView) findViewById(R.id.LoanAmount)).setText("¥" + response.LoanAmount);
        ((TextView) findViewById(R.id.period)).setText(response.LoanPeriod);
        ((TextView) findViewById(R.id.MonthlyPayment)).setText("¥" + response.MonthlyPayment);
        ((TextView) findViewById(R.id.InterestRate)).setText(response.InterestRate);
        ((TextView) findViewById(R.id.FinalPayment)).setText("¥" + response.FinalPayment);
    }
}
