package app.speech3

/**
* 候选词
* [value] 候选词
* [index] 候选词在候选list中的下标
*/
data class Candidate(val value: String, val index: Int)
