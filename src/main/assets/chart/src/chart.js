// Draws an ECharts option (an object or its JSON text) in the element with the given id.
function loadChartView(domId, option) {
    if (typeof option === 'string') {
        option = JSON.parse(option);
    }
    var dom = document.getElementById(domId);
    var chart = echarts.getInstanceByDom(dom) || echarts.init(dom);
    chart.setOption(option, true);
    return chart;
}

// First draw: the option the page's Java side makes.
window.addEventListener('load', function () {
    if (window.Android && window.Android.makeChartOptions) {
        loadChartView('chart', window.Android.makeChartOptions());
    }
});
