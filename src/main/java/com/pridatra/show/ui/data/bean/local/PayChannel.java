/*
 * Payment channel codes, held as int constants of an annotation type.
 */
package com.pridatra.show.ui.data.bean.local;

public @interface PayChannel {
    int ALIPAY=0;
    int WECHAT=1;
    int BEAN=2;
}
