// Stand-in for YouTube's web player script (/iframe_api), served by stubs/server/java/stubs/PlayerPageHandler.
// YT.Player plays nothing: it reports the events a real player would (ready, buffering, playing,
// ended after 10 s, paused) and answers getCurrentTime/getDuration/getVideoLoadedFraction.
// A video id starting with "error" reports error 150.
var YT = { PlayerState: { ENDED: 0, PLAYING: 1, PAUSED: 2, BUFFERING: 3 } };
YT.Player = function (elementId, options) {
    var self = this, events = options.events || {}, time = 0, duration = 10, state = -1, timer = null;
    function emit(name, data) { if (events[name]) events[name]({ target: self, data: data }); }
    function setState(s) { state = s; emit('onStateChange', s); }
    function tick() {
        if (state !== YT.PlayerState.PLAYING) return;
        time += 1;
        if (time >= duration) { time = duration; clearInterval(timer); setState(YT.PlayerState.ENDED); }
    }
    this.loadVideoById = function (arg) {
        var id = typeof arg === 'string' ? arg : arg.videoId;
        time = 0;
        clearInterval(timer);
        if (id.indexOf('error') === 0) { emit('onError', 150); return; }
        setState(YT.PlayerState.BUFFERING);
        setTimeout(function () { setState(YT.PlayerState.PLAYING); timer = setInterval(tick, 1000); }, 500);
    };
    this.playVideo = function () { if (state === YT.PlayerState.PAUSED) setState(YT.PlayerState.PLAYING); };
    this.pauseVideo = function () { if (state === YT.PlayerState.PLAYING) setState(YT.PlayerState.PAUSED); };
    this.seekTo = function (seconds) { time = Math.max(0, Math.min(duration, seconds)); };
    this.getCurrentTime = function () { return time; };
    this.getDuration = function () { return duration; };
    this.getVideoLoadedFraction = function () { return state < 0 ? 0 : 1; };
    setTimeout(function () { emit('onReady'); }, 0);
};
if (window.onYouTubeIframeAPIReady) setTimeout(window.onYouTubeIframeAPIReady, 0);
