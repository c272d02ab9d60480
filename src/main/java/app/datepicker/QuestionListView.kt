package app.datepicker

typealias QuestionListView = co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
