package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/** An entry of ActivityMoreBean's lists; no caller reads its members yet. */
public class ActivityMoreRanking implements Serializable {
}
