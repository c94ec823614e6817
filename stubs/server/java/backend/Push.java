package backend;

import cn.jpush.android.api.JPushInterface;

/**
 * Part of the backend stand-in (see Backend): the push service's own REST server, the device API
 * that the app's code names at https://device.jpush.cn/ (MessageApi.deleteAlias). The host's
 * network (host.AppHost) sends the requests for that server here, under url("device.jpush.cn").
 * Deleting an alias unbinds it from the devices that carry it (here the push stand-in's device,
 * cn.jpush.android.api.JPushInterface); the service answers 200 with an empty body.
 */
class Push {

    Push(Backend backend) {
        backend.on("DELETE", "v3/aliases/{alias}", this::deleteAlias);
    }

    private Object deleteAlias(Backend.Request r) {
        synchronized (JPushInterface.class) {
            if (r.vars.get("alias").equals(JPushInterface.alias)) {
                JPushInterface.alias = null;
            }
        }
        return new Backend.Raw(new byte[0], "application/json");
    }
}
