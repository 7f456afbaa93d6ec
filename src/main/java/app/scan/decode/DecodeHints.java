/*
 * Builds ZXing decode hint maps in a static initializer, each filled by applyHints with a format
 * list, TRY_HARDER on and the UTF-8 character set. Only productHints is kept in a field, limiting
 * decoding to QR_CODE, UPC_A, EAN_13 and CODE_128. It is a public, mutable EnumMap shared by every
 * caller, so changing it affects every later use.
 */
package app.scan.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public abstract class DecodeHints {

    /**
     * Filled once when the class loads and never replaced; its POSSIBLE_FORMATS value is the last
     * list built in the static block.
     */
    public static final EnumMap productHints;

    /**
     * put replaces earlier values, so a second call on one map keeps only the second list; the
     * list is stored by reference, so later changes to it show in the map.
     */
    public static void applyHints(EnumMap enumMap, List list) {
        enumMap.put(DecodeHintType.POSSIBLE_FORMATS, list);
        enumMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        enumMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    static {
        EnumMap enumMap = new EnumMap(DecodeHintType.class);
        // barcodeFormat and barcodeFormat2 hold CODE_128 and QR_CODE and are reused in the later
        // format lists.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        applyHints(new EnumMap(DecodeHintType.class), Collections.singletonList(barcodeFormat));
        BarcodeFormat barcodeFormat2 = BarcodeFormat.QR_CODE;
        applyHints(new EnumMap(DecodeHintType.class), Collections.singletonList(barcodeFormat2));
        EnumMap enumMap2 = new EnumMap(DecodeHintType.class);
        EnumMap enumMap3 = new EnumMap(DecodeHintType.class);
        EnumMap enumMap4 = new EnumMap(DecodeHintType.class);
        // The field is assigned before the map is filled, so it points at the same map that
        // applyHints completes at the end of the block.
        productHints = enumMap4;
        ArrayList arrayList = new ArrayList();
        arrayList.add(BarcodeFormat.AZTEC);
        arrayList.add(BarcodeFormat.CODABAR);
        arrayList.add(BarcodeFormat.CODE_39);
        arrayList.add(BarcodeFormat.CODE_93);
        arrayList.add(barcodeFormat);
        arrayList.add(BarcodeFormat.DATA_MATRIX);
        arrayList.add(BarcodeFormat.EAN_8);
        arrayList.add(BarcodeFormat.EAN_13);
        arrayList.add(BarcodeFormat.ITF);
        arrayList.add(BarcodeFormat.MAXICODE);
        arrayList.add(BarcodeFormat.PDF_417);
        arrayList.add(barcodeFormat2);
        arrayList.add(BarcodeFormat.RSS_14);
        arrayList.add(BarcodeFormat.RSS_EXPANDED);
        arrayList.add(BarcodeFormat.UPC_A);
        arrayList.add(BarcodeFormat.UPC_E);
        arrayList.add(BarcodeFormat.UPC_EAN_EXTENSION);
        applyHints(enumMap, arrayList);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(BarcodeFormat.CODABAR);
        arrayList2.add(BarcodeFormat.CODE_39);
        arrayList2.add(BarcodeFormat.CODE_93);
        arrayList2.add(barcodeFormat);
        arrayList2.add(BarcodeFormat.EAN_8);
        arrayList2.add(BarcodeFormat.EAN_13);
        arrayList2.add(BarcodeFormat.ITF);
        arrayList2.add(BarcodeFormat.RSS_14);
        arrayList2.add(BarcodeFormat.RSS_EXPANDED);
        arrayList2.add(BarcodeFormat.UPC_A);
        arrayList2.add(BarcodeFormat.UPC_E);
        arrayList2.add(BarcodeFormat.UPC_EAN_EXTENSION);
        applyHints(enumMap2, arrayList2);
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(BarcodeFormat.AZTEC);
        arrayList3.add(BarcodeFormat.DATA_MATRIX);
        arrayList3.add(BarcodeFormat.MAXICODE);
        arrayList3.add(BarcodeFormat.PDF_417);
        arrayList3.add(barcodeFormat2);
        applyHints(enumMap3, arrayList3);
        ArrayList arrayList4 = new ArrayList();
        arrayList4.add(barcodeFormat2);
        arrayList4.add(BarcodeFormat.UPC_A);
        arrayList4.add(BarcodeFormat.EAN_13);
        arrayList4.add(barcodeFormat);
        applyHints(enumMap4, arrayList4);
    }
}
