package com.pridatra.show.ui.data.bean;

/** A talent row of getAmanList: the same row as TypeListEntity. */
public class BigManEntity extends TypeListEntity {
}
