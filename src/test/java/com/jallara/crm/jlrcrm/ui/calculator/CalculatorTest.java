/*
 * Robolectric tests of the finance calculator. Wheel dialogs pick the institution, product, series
 * and period, and the result screen shows price, down payment, loan, rate and monthly payment.
 * choose() confirms whichever wheel dialog is on top, so the number of choose calls after a click
 * is the number of dialogs that click chains. The second test checks that confirm reports the
 * first missing input, in order.
 */
package com.jallara.crm.jlrcrm.ui.calculator;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** Picks item i in the wheel dialog on top and confirms it. */
    private static void choose(int i) {
        // Takes the latest dialog before settling, then sets its wheel item and confirms, which
        // may bring up the next dialog in the chain.
        Dialog dialog = ShadowDialog.getLatestDialog();
        App.settle();
        ((com.jallara.crm.jlrcrm.view.wheelview.WheelView) dialog.findViewById(R.id.one_row)).setCurrentItem(i);
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    private static String text(CalculatorResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanIsComputedFromBankProductSeriesPeriodAndDownPayment() {
        CalculatorActivity calc = open(CalculatorActivity.class);
        // Waits for the price 398800 to show before any pick is made.
        await(() -> "398800".equals(((TextView) calc.findViewById(R.id.pricee)).getText().toString()));
        calc.findViewById(R.id.bank_layout).performClick();
        // The bank click chains three dialogs, each confirmed at item 0; the down payment then
        // reads 119640, which is 398800 × 0.3.
        choose(0);
        choose(0);
        choose(0);
        assertEquals("119640", ((TextView) calc.findViewById(R.id.DownPayment)).getText().toString());
        calc.findViewById(R.id.period_layout).performClick();
        choose(0);
        calc.findViewById(R.id.confirm).performClick();
        // The result screen is started only once its intent exists, so the test waits for it.
        await(() -> shadowOf(calc).peekNextStartedActivity() != null);
        CalculatorResultActivity result = App.start(App.next(calc));
        assertEquals("¥398800", text(result, R.id.price1));
        assertEquals("¥119640.00", text(result, R.id.DownPayment));
        // The loan is the price minus the down payment: 398800 − 119640 = 279160.
        assertEquals("¥279160.00", text(result, R.id.LoanAmount));
        assertEquals("3.99", text(result, R.id.InterestRate));
        assertEquals("¥23769.17", text(result, R.id.MonthlyPayment));
    }

    @Test
    public void theInputsAreCheckedInOrderAndAPeriodMustSupportTheCar() {
        CalculatorActivity calc = open(CalculatorActivity.class);
        await(() -> "398800".equals(((TextView) calc.findViewById(R.id.pricee)).getText().toString()));
        calc.findViewById(R.id.confirm).performClick();
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        calc.findViewById(R.id.bank_layout).performClick();
        choose(0);
        // Only the first dialog is confirmed and the next one dismissed, which leaves the product
        // unset.
        ShadowDialog.getLatestDialog().dismiss();
        calc.findViewById(R.id.confirm).performClick();
        assertEquals("请选择金融产品", ShadowToast.getTextOfLatestToast());
        calc.findViewById(R.id.product_layout).performClick();
        // Series item 1 is chosen, and the period click then shows a toast that this car does not
        // support that series, so confirm reports the period as missing.
        choose(1);
        choose(0);
        calc.findViewById(R.id.period_layout).performClick();
        assertEquals("本车款暂不支持此产品系列", ShadowToast.getTextOfLatestToast());
        calc.findViewById(R.id.confirm).performClick();
        assertEquals("请选择期数", ShadowToast.getTextOfLatestToast());
    }
}
