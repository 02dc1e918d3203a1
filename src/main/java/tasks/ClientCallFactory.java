/*
 * Creates remote calls and stubs for a request. New calls reuse the current stub's channel, while
 * each new stub gets its own channel switcher over a lane to the endpoint address.
 */
package tasks;

import remote.DefaultStub;

public class ClientCallFactory extends ClientFactory {

    @Override
    public remote.Call newCall(ClientSpec.Request request) {
        // Casts to DefaultStub, so getStub must return one or this throws ClassCastException.
        return ((DefaultStub) getStub()).getChannel().getCallFactory().create(request.getTarget(), getCallContext());
    }

    @Override
    public remote.Stub newStub(ClientSpec.Request request) {
        transport.Lane lane = new transport.Lane(request.getEndpoint().getAddress());
        remote.ChannelSwitcher switcher = new remote.ChannelSwitcher(lane);
        remote.CallOptions.Builder options = ((remote.CallOptions.Builder) null).apply(request.getSettings().getValue());
        return new DefaultStub(request.getScheduler(), request.getEndpoint().getKey(), request.getEndpoint().getAddress(), switcher, options);
    }
}
