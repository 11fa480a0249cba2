/*
 * Backend replacement (stand-in for the app's backend; see README): the account endpoints that Api does not
 * answer (phone binding, password reset by email). Routed by Api like its own endpoints.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import static com.pridatra.show.server.Store.str;

final class ApiAccount {
    private final Store st;

    ApiAccount(Store st, ImRelay relay) {
        this.st = st;
    }

    /**
     * Binds a phone and a login password to the caller. ThirdLoginPresenter passes (uid, phone, password, code)
     * in (file, from, user_id, sign); the code must be the one sent to that phone.
     */
    public Object bindingPhoto(Api.Call c) {
        String phone = c.s("from");
        JsonObject owner = st.find("users", "phone", phone);
        if (owner != null && owner != c.me) throw new Api.Fail(1, "该手机号已被绑定");
        String sent = st.captchas.get(phone);
        if (sent == null || !sent.equals(c.s("sign"))) throw new Api.Fail(1, "验证码错误");
        if (c.s("user_id").length() < 6) throw new Api.Fail(1, "密码至少6位");
        st.captchas.remove(phone);
        c.me.addProperty("phone", phone);
        c.me.addProperty("password", c.s("user_id"));
        return Api.obj("user_id", Api.me(c), "phone", phone);
    }

    /** Password reset by email (the address comes in "url"): only a registered address is answered. */
    @Api.Open
    public Object loginForGet(Api.Call c) {
        JsonObject u = st.find("users", "email", c.s("url"));
        if (u == null) throw new Api.Fail(1, "该邮箱未注册");
        return str(u, "email");
    }
}
