/*
 * Turns amounts stored as integer hundredths into decimal strings and back, and groups thousands
 * with commas. formatPrice and formatPriceTrimmed divide by 100, while toIntegerPart multiplies a
 * decimal string by 100 through string editing.
 */
package com.jallara.crm.jlrcrm.util;

import com.amazonaws.util.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PriceFormat {
    public static String formatPrice(String s) {
        try {
            NumberFormat formatter = new DecimalFormat("#.00");
            double price = Double.valueOf(s);
            // The "#.00" pattern drops the leading zero, so 5 becomes ".05" and is patched below
            // to "0.05"; 12345 becomes "123.45".
            String res = formatter.format(price / 100);
            if (price < 100 && price >= 0) {
                res = "0" + res;
            } else if (res.startsWith("-.")) {
                res = res.replaceAll("-.", "-0.");
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Input that cannot be parsed, including null, is returned as given.
        return s;
    }

    public static String formatThousands(String num){
        if(StringUtils.isBlank(num)) return "";
        DecimalFormat formatter = new DecimalFormat("#,##0.##");
        // For example "1234567.891" becomes "1,234,567.89"; text that is not numeric throws
        // NumberFormatException.
        return formatter.format(Double.parseDouble(num));
    }

    public static String toIntegerPart(String value){
        if(value==null) return "";
        // Moves the point two places right: "12" gives "1200", "12.5" gives "1250" and "12.345"
        // truncates to "1234"; text that Long cannot parse gives "0".
        int index=value.indexOf(".");
        String num;
        if(index<0){
            num=value+"00";
        }else{
            String dotPart=value.substring(index,value.length()).replace(".","");
            if(dotPart.length()>2){
                dotPart=dotPart.substring(0,2);
            }
            for(int i=0,d=2-dotPart.length();i<d;++i){
                dotPart=dotPart+"0";
            }
            num=value.substring(0,index)+dotPart;
        }
        try {
            String result=String.valueOf(Long.valueOf(num));
            return result.indexOf(".")>=0?result.substring(0,result.indexOf(".")):result;
        }catch (Exception e){
            e.printStackTrace();
            return "0";
        }
    }

    public static String formatPriceTrimmed(String s){
        try {
            NumberFormat formatter = new DecimalFormat("#.00");
            double price = Double.valueOf(s);
            String res = formatter.format(price / 100);
            if (price < 100 && price >= 0) {
                res = "0" + res;
            } else if (res.startsWith("-.")) {
                res = res.replaceAll("-.", "-0.");
            }
            // Whole amounts lose ".00", so 12300 gives "123".
            if(res.endsWith(".00")){
                res=res.substring(0,res.length()-3);
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


}
