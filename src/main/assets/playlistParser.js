// Reads a playlist page: every ".yt-video" element carries one video in its data-* attributes,
// and "a.yt-next" links the next page. Returns the JSON string {"results":[...],"nextPageUrl":"..."}
// that SearchVideoCallback reads.
function pl_par(html) {
    var doc = new DOMParser().parseFromString(html, "text/html");
    var items = doc.querySelectorAll(".yt-video");
    var results = [];
    for (var i = 0; i < items.length; i++) {
        var d = items[i].dataset;
        results.push({id: d.id, title: d.title, user: d.user, image: d.image, duration: parseInt(d.duration, 10),
            date: d.date, description: d.description, view: parseInt(d.view, 10)});
    }
    var next = doc.querySelector("a.yt-next");
    return JSON.stringify({results: results, nextPageUrl: next ? next.getAttribute("href") : undefined});
}
