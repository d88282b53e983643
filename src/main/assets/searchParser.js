// Reads a results page: every ".yt-video" / ".yt-playlist" element carries one result in its
// data-* attributes, and "a.yt-next" links the next page. Each function returns the JSON string
// {"results":[...],"nextPageUrl":"..."} that SearchVideoCallback / SearchPlaylistCallback read.
function se_page(html, selector, read) {
    var doc = new DOMParser().parseFromString(html, "text/html");
    var items = doc.querySelectorAll(selector);
    var results = [];
    for (var i = 0; i < items.length; i++) {
        results.push(read(items[i].dataset));
    }
    var next = doc.querySelector("a.yt-next");
    return JSON.stringify({results: results, nextPageUrl: next ? next.getAttribute("href") : undefined});
}

function se_par(html) {
    return se_page(html, ".yt-video", function (d) {
        return {id: d.id, title: d.title, user: d.user, image: d.image, duration: parseInt(d.duration, 10),
            date: d.date, description: d.description, view: parseInt(d.view, 10)};
    });
}

function se_par_pl(html) {
    return se_page(html, ".yt-playlist", function (d) {
        return {id: d.id, title: d.title, user: d.user, image: d.image, videoCount: parseInt(d.videoCount, 10)};
    });
}
