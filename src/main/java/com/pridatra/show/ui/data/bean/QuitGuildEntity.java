package com.pridatra.show.ui.data.bean;

/** The guild state of a user: the same shape as GuildInformation. */
public class QuitGuildEntity extends GuildInformation {
}
