package app.text;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.github.houbb.opencc4j.util.ZhHkConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

/**
 * Converts between simplified and traditional Chinese by table name: "TWTOC" (traditional to
 * simplified), "CTOTW" (simplified to Taiwan), "CTOHK" (simplified to Hong Kong).
 */
public final class ChineseConverter {
    public static ChineseConverter instance;

    public static synchronized ChineseConverter getInstance() {
        if (instance == null) {
            instance = new ChineseConverter();
        }
        return instance;
    }

    public Converter getConverter(String table) {
        return new Converter(table);
    }

    public static final class Converter {
        public final String table;

        Converter(String table) {
            this.table = table;
        }

        /**
         * A null or empty text comes back as it is.
         */
        public String convert(String text) {
            if (text == null || text.isEmpty()) {
                return text;
            }
            switch (table) {
                case "CTOTW":
                    return ZhTwConverterUtil.toTraditional(text);
                case "CTOHK":
                    return ZhHkConverterUtil.toTraditional(text);
                default:
                    return ZhConverterUtil.toSimple(text);
            }
        }
    }
}
