// Stand-in for com.google.android.gms.wearable.NodeApi, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// With both halves in one process, the connected nodes are always the other side, as one Node.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.List;

public final class NodeApi {

    private static final Node OTRO_LADO = new Node("otro_lado");

    public static final class GetConnectedNodesResult implements Result {
        private final List<Node> nodos;

        GetConnectedNodesResult(List<Node> nodos) {
            this.nodos = nodos;
        }

        public List<Node> getNodes() {
            return nodos;
        }

        @Override
        public Status getStatus() {
            return new Status(0);
        }
    }

    NodeApi() {
    }

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return new PendingResult<GetConnectedNodesResult>(
                new GetConnectedNodesResult(Collections.singletonList(OTRO_LADO)));
    }
}
